/*
 * Provides country rows through Spring Data and also exposes them over REST under the country
 * path.
 */
package org.dorrolio.fredplus.repository;

import java.util.List;

import org.dorrolio.fredplus.entity.Country;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = "country", path = "country")
public interface CountryRepository extends CrudRepository<Country, Long> {
	/**
	 * Redeclared so findAll returns a List rather than the inherited Iterable.
	 */
	@Override
	List<Country> findAll();
}
