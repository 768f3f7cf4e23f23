/*
 * Turns an XML reply into a list of maps, one `HashMap` per `entt` element, each mapping child
 * element names to their text, in document order. The String overload wraps the text in a stream
 * and returns null when parsing fails. The stream overload does the pull parsing and lets
 * exceptions propagate to its caller.
 */
package com.elmenix.xml;

import android.content.Context;
import android.util.Xml;

import com.elmenix.util.message_box;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class xml_oper_atm
{
    public static List<Map> get_list_entt(String str_full_xml,Context context){
        List<Map> list_entt=null;
        try
        {
            // `getBytes()` encodes with the default charset, and the parser below decodes the
            // bytes as UTF-8.
            list_entt=get_list_entt(new ByteArrayInputStream(str_full_xml.getBytes()));

        }
        catch (Exception ex)
        {

            // With a null context the error is silent. The caller still gets null, which differs
            // from the empty list returned when no `entt` is present.
            if(context!=null)
                message_box.show_message(context,ex.toString());
        }
        return list_entt;

    }

    //解析xml
    public static List<Map> get_list_entt(InputStream iStream_Uploaded) throws Exception
    {
        Map map_entt = null;

        XmlPullParser parser = Xml.newPullParser();      //由android.util.Xml创建一个XmlPullParser实例
        parser.setInput(iStream_Uploaded, "UTF-8");               //设置输入流 并指明编码方式
        int eventType = parser.getEventType();
        List<Map> list_entt = new ArrayList<>();
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
            String nodeName = parser.getName();         //获得当前节点的名称

            if (eventType == XmlPullParser.START_TAG)
            {
                // The `result` root is skipped. Tags met while no record is open are ignored
                // because `map_entt` is null.
                if (nodeName != null && !"result".equals(nodeName))
                {
                    if ("entt".equals(nodeName))
                        map_entt = new HashMap<>();
                    else if (map_entt != null)
                        map_entt.put(nodeName, parser.nextText());
                }
            }
            else if (eventType == XmlPullParser.END_TAG)
            {
                if ("entt".equals(nodeName))
                {
                    list_entt.add(map_entt);
                    // Resetting the map ensures elements after this closing tag are not added to
                    // the finished record.
                    map_entt = null;
                }
            }
            eventType = parser.next();
        }
        return list_entt;
    }


}
