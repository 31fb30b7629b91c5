/*
 * JPA entity recording one consumption figure for a route from an origin code to a destination
 * code in a given year, under a generated id.
 */
package org.dorrolio.fredplus.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class State {
	@Id
	@GeneratedValue
	private Long id;
	private String origin;
	private String destination;
	/**
	 * A primitive int, so a row saved without a year holds 0 instead of null.
	 */
	private int year;
	private long consumption;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public long getConsumption() {
		return consumption;
	}

	public void setConsumption(long consumption) {
		this.consumption = consumption;
	}
}
