/*
 * Integration tests that boot the full Spring context with MockMvc. Before each test they empty
 * the three repositories and refill them through the same POST endpoints the application exposes.
 * The tests then check repository search resources, the ranking and country map endpoints, the
 * topology file, the API description and missing-parameter handling.
 */
package org.dorrolio.fredplus;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.dorrolio.fredplus.repository.AircraftRepository;
import org.dorrolio.fredplus.repository.CountryRepository;
import org.dorrolio.fredplus.repository.StateRepository;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class FredplusApplicationTests {
	@Autowired
	private MockMvc mvc;

	@Autowired
	private AircraftRepository aircraftRepository;

	@Autowired
	private StateRepository stateRepository;

	@Autowired
	private CountryRepository countryRepository;

	/**
	 * Runs before every test; because the data lives in repositories shared across tests, clearing
	 * first keeps row counts and rankings exact.
	 */
	@BeforeEach
	void loadData() throws Exception {
		aircraftRepository.deleteAll();
		stateRepository.deleteAll();
		countryRepository.deleteAll();
		// For 2018 the per-airline totals are Alpha 1000, Beta 3000+1000=4000 and Gamma 2500, each
		// row carrying rtk 10.
		postAircraft("Alpha", 2018, "A320", "PAX", true, 1000);
		postAircraft("Beta", 2018, "A320", "PAX", true, 3000);
		postAircraft("Gamma", 2018, "B737", "CARGO", false, 2500);
		postAircraft("Beta", 2018, "B737", "CARGO", false, 1000);
		postAircraft("Alpha", 2019, "B737", "PAX", true, 1000);
		create("/state", "{\"origin\":\"FR\",\"destination\":\"DE\",\"year\":2018,\"consumption\":5}");
		create("/state", "{\"origin\":\"FR\",\"destination\":\"ES\",\"year\":2019,\"consumption\":7}");
		create("/country", "{\"code\":\"FR\",\"name\":\"France\"}");
	}

	/**
	 * Every row gets rtk 10, so each airline's expected figure is its total consumption divided by
	 * 10 times its row count.
	 */
	private void postAircraft(String operator, int year, String type, String category, boolean domestic, long consumption) throws Exception {
		create("/aircraft", String.format("{\"operator\":\"%s\",\"year\":%d,\"aircraftType\":\"%s\",\"category\":\"%s\","
				+ "\"domestic\":%b,\"consumption\":%d,\"rtk\":10}", operator, year, type, category, domestic, consumption));
	}

	/**
	 * Requires 201 Created, so a rejected payload fails setup instead of silently leaving data
	 * out.
	 */
	private void create(String path, String json) throws Exception {
		mvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(json)).andExpect(status().isCreated());
	}

	/**
	 * Strict comparison: the body must have no extra fields and array order must match.
	 */
	private void expect(String path, String json) throws Exception {
		mvc.perform(get(path)).andExpect(status().isOk()).andExpect(content().json(json, true));
	}

	/**
	 * Builds one expected ranking entry; other airlines appear with the name Airline and
	 * consumption -1.
	 */
	private String rank(int rank, String airline, int consumption) {
		return String.format("{\"rank\":%d,\"airline\":\"%s\",\"consumption\":%d}", rank, airline, consumption);
	}

	@Test
	void browsesLoadedDataThroughRestResources() throws Exception {
		// Beta has two aircraft rows, one per type.
		mvc.perform(get("/aircraft/search/findAllByOperator?operator=Beta"))
				.andExpect(jsonPath("$._embedded.aircraft.length()").value(2));
		// contains also checks order, so DE must come before ES.
		mvc.perform(get("/state/search/findAllByOrigin?origin=FR"))
				.andExpect(jsonPath("$._embedded.state[*].destination").value(contains("DE", "ES")));
	}

	@Test
	void listsYearsAircraftTypesAndAirlines() throws Exception {
		expect("/blindRankingYears?airline=Alpha", "[2018,2019]");
		expect("/blindRankingAircrafts", "[\"A320\",\"B737\"]");
		expect("/airlines", "[\"Alpha\",\"Beta\",\"Gamma\"]");
	}

	@Test
	void ranksAirlineAmongAnonymisedOperators() throws Exception {
		// Ascending order: Alpha 1000/10=100, Beta 4000/20=200, Gamma 2500/10=250, so Beta ranks
		// second.
		expect("/blindRankingData?airline=Beta&year=2018",
				"[" + rank(1, "Airline", -1) + "," + rank(2, "Beta", 200) + "," + rank(3, "Airline", -1) + "]");
	}

	@Test
	void ranksInBothOrders() throws Exception {
		// By default Gamma's 250 is the highest figure and comes last.
		mvc.perform(get("/blindRankingData?airline=Gamma&year=2018"))
				.andExpect(jsonPath("$[2].airline").value("Gamma")).andExpect(jsonPath("$[2].consumption").value(250));
		// With mostEfficientFirst=false the order flips and Gamma ranks first.
		mvc.perform(get("/blindRankingData?airline=Gamma&year=2018&mostEfficientFirst=false"))
				.andExpect(jsonPath("$[0].airline").value("Gamma")).andExpect(jsonPath("$[0].rank").value(1));
	}

	@Test
	void filtersNarrowTheRanking() throws Exception {
		// Only Alpha (100) and Beta (3000/10=300) have domestic rows in 2018.
		expect("/blindRankingData?airline=Beta&year=2018&domestic=true",
				"[" + rank(1, "Airline", -1) + "," + rank(2, "Beta", 300) + "]");
		// With B737 only, Beta's 1000/10=100 beats Gamma's 250.
		expect("/blindRankingData?airline=Beta&year=2018&aircraftType=B737",
				"[" + rank(1, "Beta", 100) + "," + rank(2, "Airline", -1) + "]");
		expect("/blindRankingData?airline=Beta&year=2018&category=PAX",
				"[" + rank(1, "Airline", -1) + "," + rank(2, "Beta", 300) + "]");
		// A year with no rows yields an empty array, not an error.
		expect("/blindRankingData?airline=Beta&year=2030", "[]");
	}

	@Test
	void servesCountryMapData() throws Exception {
		expect("/countryMapYears?origin=FR", "[2018,2019]");
		// Only the FR to ES row is dated 2019.
		mvc.perform(get("/countryMapData?origin=FR&year=2019"))
				.andExpect(jsonPath("$.length()").value(1)).andExpect(jsonPath("$[0].destination").value("ES"));
		mvc.perform(get("/countries")).andExpect(jsonPath("$[*].name").value(contains("France")));
	}

	@Test
	void servesTopology() throws Exception {
		// The Content-Length must equal the length of topology.json on the classpath.
		mvc.perform(get("/countriesTopology")).andExpect(status().isOk())
				.andExpect(header().longValue("Content-Length", new ClassPathResource("topology.json").contentLength()))
				.andExpect(jsonPath("$.type").value("Topology"))
				.andExpect(jsonPath("$.objects.countries.type").value("GeometryCollection"));
	}

	@Test
	void documentsControllerApi() throws Exception {
		// The generated API description must list both controller paths.
		mvc.perform(get("/v2/api-docs")).andExpect(jsonPath("$.paths['/blindRankingData']").exists())
				.andExpect(jsonPath("$.paths['/countriesTopology']").exists());
	}

	@Test
	void missingRequiredParameterAnswersBadRequest() throws Exception {
		// Leaving out origin here, or year for the ranking, must give 400.
		mvc.perform(get("/countryMapYears")).andExpect(status().isBadRequest());
		mvc.perform(get("/blindRankingData?airline=Beta")).andExpect(status().isBadRequest());
	}
}
