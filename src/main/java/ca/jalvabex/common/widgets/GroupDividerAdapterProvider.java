package ca.jalvabex.common.widgets;

/**
 * Implemented by a grouped list's adapter so GroupEndDividerItemDecoration can tell where a group
 * ends.
 */
public interface GroupDividerAdapterProvider {

    /**
     * Whether the item at position is the last one of its group.
     */
    boolean isGroupEndIndex(int position);
}
