package unnamed;

import java.io.Serializable;

/**
 * The retweeted post shown inside a person detail row; value1/value2 are its repost and comment
 * counts.
 */
public class PersonTagInfo implements Serializable
{
    public String name = "";
    public String description = "";
    public String sourceId = "";
    public String value1 = "";
    public String value2 = "";
}
