/*
 * Sends a caller-supplied SQL string to the `querySQL` operation of a .NET SOAP service and
 * returns the reply as one XML document string. Every path returns text starting with an XML
 * prolog. An empty reply or any exception is replaced with a `result` element whose `info` is
 * `false`. Exception text is also shown to the user through `message_box`.
 */
package com.elmenix.ws;

import android.content.Context;

import com.elmenix.util.message_box;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

//用以访问web服务器上的sql进行查询
public class webservice_dao_query_sql
{
    /**
     * The endpoint comes from the `imenu.ws.url` system property if set, otherwise from the
     * built-in default. It is read once at class load, so setting the property afterwards has no
     * effect.
     */
    private static String URL = System.getProperty("imenu.ws.url", "http://203.0.113.10:83/imenu_mid/Service.asmx");
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String METHOD_NAME = "querySQL";
    private static String SOAP_ACTION = "http://tempuri.org/querySQL";
    private static SoapObject detail = null;
    private static final String PARAM_NAME = "SQL";

    //返回查询的xml结果；结果为空或出现异常时返回info为false的result
    public static String query_sql_websevice(Context context, String v_sql)
    {



        String strResult = "";
        try {
            System.out.println("rpc------");
            SoapObject rpc = new SoapObject(NAMESPACE, METHOD_NAME);
            System.out.println("rpc"+rpc);
            //Property方法的参数分别是属性名和属性值，也就是发送的参数值
            rpc.addProperty(PARAM_NAME, v_sql);//将参数封装到rpc
            //创建接口地址
            AndroidHttpTransport ht = new AndroidHttpTransport(URL);
            ht.debug = true;
            //创建SoapSerializationEnvelope配置SOAP的版本
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            //将SOAP请求添加到envelope中
            envelope.bodyOut = rpc;
            //服务端为.NET
            envelope.dotNet = true;
            envelope.setOutputSoapObject(rpc);
            //调用SOAP
            ht.call(SOAP_ACTION, envelope);
            // Any failure from here on, such as a failed cast or a missing `querySQLResult`
            // property, lands in the catch below.
            SoapObject result=(SoapObject)envelope.bodyIn;
             strResult = result.getProperty("querySQLResult").toString();
             if(strResult.equals(""))
                strResult="<result info=\"false\" detail=\"\"></result>";


            // The prolog is prepended after the empty check, so both a real reply and the
            // substituted fallback get it.
            strResult="<?xml version=\"1.0\" encoding=\"utf-8\"?>"+strResult;

        } catch (Exception e) {
            e.printStackTrace();
            message_box.show_message(context,e.toString());
            // This has the same shape as the empty-reply fallback, so the return value alone
            // cannot tell an error apart from an empty result.
            strResult = "<?xml version=\"1.0\" encoding=\"utf-8\"?><result info=\"false\" detail=\"\"></result>";
        }

        return strResult;
    }





}
