package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters applied one after the other, in the order they were added.
 */
public class FilterGroup extends CustomThemeBase
{
    final List<CustomThemeBase> filters = new ArrayList<>();

    public void addFilter(CustomThemeBase filter)
    {
        filters.add(filter);
    }
}
