package unnamed;

/**
 * Adds nothing to CustomThemeBase.
 */
public class CustomThemeAdapter extends CustomThemeBase{
}
