package org.ksoap2;

/** Replacement for ksoap2-android (not served by Maven Central): the SOAP envelope's body out and in. */
public class SoapEnvelope {
	public static final int VER11 = 110;
	public Object bodyOut;
	public Object bodyIn;
}
