package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One post row of the person detail page. Strings are never null; "" means hide.
 */
public class PersonDetailItem implements Serializable
{
    public String avatarUrl = "";
    public String name = "";
    public String text = "";
    public String content = "";
    public String sourceId = "";
    public PersonTagInfo tagInfo;
    public ArrayList actions = new ArrayList();
}
