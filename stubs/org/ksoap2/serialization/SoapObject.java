package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

/** Replacement for ksoap2-android: an element of the SOAP body, its children as named properties. */
public class SoapObject {
	public final String namespace;
	public final String name;
	public final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		properties.put(name, value);
		return this;
	}

	public Object getProperty(String name) {
		// An unknown name gives null here; ksoap2 throws a RuntimeException.
		return properties.get(name);
	}
}
