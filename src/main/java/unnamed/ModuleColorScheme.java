package unnamed;

/**
 * Row and divider colours (ARGB) of a module page.
 */
public class ModuleColorScheme {
    public int evenRowColor = 0xFFFFFFFF;
    public int oddRowColor = 0xFFF2F2F2;
    public int altEvenRowColor = 0xFFEAF2FB;
    public int altOddRowColor = 0xFFD6E6F7;
    public int primaryDividerColor = 0xFF3A7BD5;
    public int dividerColor = 0xFFDDDDDD;
}
