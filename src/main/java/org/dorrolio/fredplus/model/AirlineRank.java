/*
 * Carries one blind-ranking row to the client: its position, the operator label and the average
 * consumption. The ranking query replaces the label with 'Airline' and the average with -1 for
 * every operator except the requested one.
 */
package org.dorrolio.fredplus.model;

import java.math.BigInteger;

public class AirlineRank {
	private int rank;
	private String airline;
	private BigInteger consumption;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getAirline() {
		return airline;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public BigInteger getConsumption() {
		return consumption;
	}

	public void setConsumption(BigInteger consumption) {
		this.consumption = consumption;
	}

	public AirlineRank(int rank, String airline, BigInteger consumption) {
		this.rank = rank;
		this.airline = airline;
		this.consumption = consumption;
	}
}
