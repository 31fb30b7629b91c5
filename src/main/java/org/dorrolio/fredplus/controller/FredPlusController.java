/*
 * Serves the GET endpoints behind the ranking and map views: years, filter values, anonymised
 * airline rankings, state rows per origin, countries and a topology file. Each handler makes one
 * repository call or reads one classpath file and returns the result. The handlers share no state
 * beyond the injected repositories. The year endpoints supply the values that the matching data
 * endpoints take as their year parameter.
 */
package org.dorrolio.fredplus.controller;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dorrolio.fredplus.entity.Aircraft;
import org.dorrolio.fredplus.entity.Country;
import org.dorrolio.fredplus.entity.State;
import org.dorrolio.fredplus.model.AirlineRank;
import org.dorrolio.fredplus.repository.AircraftRepository;
import org.dorrolio.fredplus.repository.CountryRepository;
import org.dorrolio.fredplus.repository.StateRepository;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.InputStreamResource;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value = "FredPlusApi", description = "Api methods for fredplus demo")
public class FredPlusController {
	@Autowired
	private AircraftRepository aircraftRepository;

	@Autowired
	private StateRepository stateRepository;

	@Autowired
	private CountryRepository countryRepository;

	@CrossOrigin
	@RequestMapping(value = "/blindRankingYears", method = RequestMethod.GET)
	public Set<Integer> fetchBlindRankingYears(@RequestParam("airline") String airline) {

		// The map only serves as a set of distinct years, with key and value equal; being a
		// HashMap, its key set has no defined order.
		Map<Integer, Integer> aircraftMap = new HashMap<>();
		// An unknown airline returns no rows, so the endpoint answers with an empty set.
		List<Aircraft> aircrafts = aircraftRepository.findAllByOperator(airline);
		for (Aircraft aircraftByOperator : aircrafts) {
			if (!aircraftMap.containsKey(aircraftByOperator.getYear())) {
				aircraftMap.put(aircraftByOperator.getYear(), aircraftByOperator.getYear());
			}
		}

		return aircraftMap.keySet();
	}

	@CrossOrigin
	@RequestMapping(value = "/blindRankingData", method = RequestMethod.GET)
	public List<AirlineRank> fetchBlindRankingData(@RequestParam("airline") String airline,
			@RequestParam("year") int year,
			@RequestParam(value = "aircraftType", required = false, defaultValue = "") String aircraftType,
			@RequestParam(value = "category", required = false, defaultValue = "") String category,
			@RequestParam(value = "domestic", required = false) Boolean domestic,
			@RequestParam(value = "mostEfficientFirst", required = false, defaultValue = "true") boolean mostEfficientFirst) {

		List<AirlineRank> airlineRanks = new ArrayList<>();

		List<Object[]> results;
		// mostEfficientFirst picks the sort direction: the top query orders averages ascending, so
		// rank 1 has the lowest consumption per RTK, while the low query orders them descending.
		if (mostEfficientFirst) {
			// Inside the query, an empty aircraftType or category and a null domestic each turn
			// that filter off.
			results = aircraftRepository.findTopBlindRanking(airline, year, aircraftType, category, domestic);
		} else {
			results = aircraftRepository.findLowBlindRanking(airline, year, aircraftType, category, domestic);
		}

		// Each row holds rank, operator name and average consumption
		for (Object[] row : results) {
			// The casts assume the native query's column types; if the database returns another
			// numeric type for rank or average, this throws ClassCastException. Rows for other
			// operators arrive as 'Airline' with -1.
			AirlineRank airlineRank = new AirlineRank((Integer) row[0], (String) row[1], (BigInteger) row[2]);
			airlineRanks.add(airlineRank);
		}

		return airlineRanks;
	}

	@CrossOrigin
	@RequestMapping(value = "/countryMapYears", method = RequestMethod.GET)
	public Set<Integer> fetchCountryMapYears(@RequestParam("origin") String origin) {

		Map<Integer, Integer> statesMap = new HashMap<>();
		// Uses the same distinct-years pattern as fetchBlindRankingYears, applied to state rows
		// for one origin.
		List<State> statesByOrigin = stateRepository.findAllByOrigin(origin);
		for (State stateByOrigin : statesByOrigin) {
			if (!statesMap.containsKey(stateByOrigin.getYear())) {
				statesMap.put(stateByOrigin.getYear(), stateByOrigin.getYear());
			}
		}
		return statesMap.keySet();
	}

	@CrossOrigin
	@RequestMapping(value = "/countryMapData", method = RequestMethod.GET)
	public List<State> fetchCountryMapData(@RequestParam("origin") String origin, @RequestParam("year") int year) {
		// Origin and year must both match exactly; if nothing matches, the result is an empty
		// list.
		return stateRepository.findAllByOriginAndYear(origin, year);
	}

	@CrossOrigin
	@RequestMapping(value = "/blindRankingAircrafts", method = RequestMethod.GET)
	public List<String> fetchAircrafts() {
		return aircraftRepository.findAllAircraftTypes();
	}

	@CrossOrigin
	@RequestMapping(value = "/airlines", method = RequestMethod.GET)
	public List<String> fetchAirlines() {
		return aircraftRepository.findAllAirlines();
	}

	@CrossOrigin
	@RequestMapping(value = "/countries", method = RequestMethod.GET)
	public List<Country> fetchCountries() {
		// Calls the List-returning override declared in CountryRepository, not the inherited
		// Iterable version.
		return countryRepository.findAll();
	}

	@CrossOrigin
	@RequestMapping(value = "/countriesTopology", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<InputStreamResource> fetchCountriesTopology()
			throws IOException {

		// The path resolves from the classpath root, so topology.json must be packaged with the
		// application resources.
		ClassPathResource topologyFile = new ClassPathResource("topology.json");
		// contentLength and getInputStream throw IOException if the file is absent, and the
		// exception propagates out of the handler; Spring writes the stream to the response body.
		return ResponseEntity
						.ok()
						.contentLength(topologyFile.contentLength())
						.contentType(MediaType.APPLICATION_JSON)
						.body(new InputStreamResource(topologyFile.getInputStream()));
	}
}
