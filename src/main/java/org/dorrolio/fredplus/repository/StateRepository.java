/*
 * Looks up state rows by origin, optionally narrowed to one year, using queries Spring Data
 * derives from the method names; the repository is also exposed over REST under the state path.
 */
package org.dorrolio.fredplus.repository;

import java.util.List;

import org.dorrolio.fredplus.entity.State;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = "state", path = "state")
public interface StateRepository extends CrudRepository<State, Long> {
	List<State> findAllByOrigin(@Param("origin") String origin);

	List<State> findAllByOriginAndYear(@Param("origin") String origin, @Param("year") int year);
}
