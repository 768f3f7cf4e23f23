package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/** Replacement for ksoap2-android: dotNet writes the parameters in the method's namespace, as ASP.NET reads them. */
public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;

	/** Only SOAP 1.1 (VER11) is written. */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}
}
