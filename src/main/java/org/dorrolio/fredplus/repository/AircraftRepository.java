/*
 * Declares queries over aircraft rows: a lookup by operator, two native ranking queries that
 * differ only in sort direction, and distinct sorted lists of aircraft types and operators. Spring
 * Data generates the implementation and also exposes it over REST under the aircraft path.
 */
package org.dorrolio.fredplus.repository;

import java.util.List;

import org.dorrolio.fredplus.entity.Aircraft;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = "aircraft", path = "aircraft")
public interface AircraftRepository extends PagingAndSortingRepository<Aircraft, Long> {
	/**
	 * Spring Data derives WHERE OPERATOR = :operator from the method name.
	 */
	List<Aircraft> findAllByOperator(@Param("operator") String operator);

	// Ranks operators by average consumption per RTK; every operator except the given one is anonymised
	@Query(value = "SELECT ROWNUM() AS RANK, " +
			"CASEWHEN( A2.OPERATOR = :operator, :operator, 'Airline') AS OPERATOR, " +
			"CASEWHEN( A2.OPERATOR = :operator, A2.AIRLINE_AVG, -1) AS AIRLINE_AVG " +
			"FROM (SELECT A1.OPERATOR, AVG(A1.CONSUMPTION/A1.RTK) AS AIRLINE_AVG FROM #{#entityName} A1 WHERE A1.YEAR = :year AND (:aircraftType = '' OR AIRCRAFT_TYPE = :aircraftType) AND (:category = '' OR CATEGORY = :category) AND (:domestic IS NULL OR DOMESTIC = :domestic) GROUP BY A1.OPERATOR ORDER BY AIRLINE_AVG ASC ) A2", nativeQuery = true)
	List<Object[]> findTopBlindRanking(
			@Param("operator") String operator,
			@Param("year") int year,
			@Param("aircraftType") String aircraftType,
			@Param("category") String category,
			@Param("domestic") Boolean domestic);

	/**
	 * This query matches findTopBlindRanking except for DESC, so rank 1 has the highest average.
	 * ROWNUM numbers the rows after the inner ORDER BY, and #{#entityName} fills in the entity's
	 * table. Example: averages X=2 and Y=5 with operator Y give (1,'Airline',-1),(2,'Y',5)
	 * ascending but (1,'Y',5),(2,'Airline',-1) here.
	 */
	@Query(value = "SELECT ROWNUM() AS RANK, " +
			"CASEWHEN( A2.OPERATOR = :operator, :operator, 'Airline') AS OPERATOR, " +
			"CASEWHEN( A2.OPERATOR = :operator, A2.AIRLINE_AVG, -1) AS AIRLINE_AVG " +
			"FROM (SELECT A1.OPERATOR, AVG(A1.CONSUMPTION/A1.RTK) AS AIRLINE_AVG FROM #{#entityName} A1 WHERE A1.YEAR = :year AND (:aircraftType = '' OR AIRCRAFT_TYPE = :aircraftType) AND (:category = '' OR CATEGORY = :category) AND (:domestic IS NULL OR DOMESTIC = :domestic) GROUP BY A1.OPERATOR ORDER BY AIRLINE_AVG DESC ) A2", nativeQuery = true)
	List<Object[]> findLowBlindRanking(
			@Param("operator") String operator,
			@Param("year") int year,
			@Param("aircraftType") String aircraftType,
			@Param("category") String category,
			@Param("domestic") Boolean domestic);

	/**
	 * GROUP BY returns each type once, sorted alphabetically; this query names the AIRCRAFT table
	 * directly rather than using the entity-name expression.
	 */
	@Query(value = "SELECT AIRCRAFT_TYPE FROM AIRCRAFT GROUP BY AIRCRAFT_TYPE ORDER BY AIRCRAFT_TYPE", nativeQuery = true)
	List<String> findAllAircraftTypes();

	/**
	 * Uses the same approach for operator names.
	 */
	@Query(value = "SELECT OPERATOR FROM AIRCRAFT GROUP BY OPERATOR ORDER BY OPERATOR", nativeQuery = true)
	List<String> findAllAirlines();
}
