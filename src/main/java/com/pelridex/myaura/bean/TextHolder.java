package com.pelridex.myaura.bean;

/**
 * Final holder of seven plain strings, the parts of a reverse-geocoded address (GeoUtils); getAddress is the short address.
 * Unlike the other beans here it is not Serializable and has
 * no JSON keys.
 */
public final class  TextHolder {
	private String route;
	private String formattedAddress;
	private String countryCode;
	private String locality;
	private String sublocality;
	private String country;
	private String shortAddress;
	
	public final String getCountry() {
		return country;
	}
	public final void setCountry(String country) {
		this.country = country;
	}
	public final String getAddress() {
		return shortAddress;
	}
	public final void setShortAddress(String shortAddress) {
		this.shortAddress = shortAddress;
	}
	public final String getLocality() {
		return locality;
	}
	public final void setLocality(String locality) {
		this.locality = locality;
	}
	public final String getSublocality() {
		return sublocality;
	}
	public final void setSublocality(String sublocality) {
		this.sublocality = sublocality;
	}
	public final String getRoute() {
		return route;
	}
	public final void setRoute(String route) {
		this.route = route;
	}
	public final void setFormattedAddress(String formattedAddress) {
		this.formattedAddress = formattedAddress;
	}
	public final void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	
}
