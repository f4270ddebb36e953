/*
 * Holds four tab labels in one public static array that callers can modify.
 */
package unnamed;

public class TabNames
{
    public static String[] tabNames = new String[]{"love","Snap","Emoji","Text"};
}
