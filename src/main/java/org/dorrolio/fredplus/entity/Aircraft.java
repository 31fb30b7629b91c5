/*
 * JPA entity holding one persisted aircraft row per operator, year, aircraft type and category,
 * with a domestic flag and the consumption and rtk totals for that row. The id is filled in by the
 * persistence provider on first save.
 */
package org.dorrolio.fredplus.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Aircraft {
	/**
	 * Stays null until the entity is first saved; the provider then generates it.
	 */
	@Id
	@GeneratedValue
	private Long id;
	private String operator;
	private int year;
	private String aircraftType;
	private String category;
	/**
	 * A boxed Boolean, so an unset value stays null, while the primitive year, consumption and rtk
	 * fields default to 0.
	 */
	private Boolean domestic;
	private long consumption;
	private long rtk;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public String getAircraftType() {
		return aircraftType;
	}

	public void setAircraftType(String aircraftType) {
		this.aircraftType = aircraftType;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Boolean getDomestic() {
		return domestic;
	}

	public void setDomestic(Boolean domestic) {
		this.domestic = domestic;
	}

	public long getConsumption() {
		return consumption;
	}

	public void setConsumption(long consumption) {
		this.consumption = consumption;
	}

	public long getRtk() {
		return rtk;
	}

	public void setRtk(long rtk) {
		this.rtk = rtk;
	}
}
