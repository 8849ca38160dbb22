/*
 * Renders the item at one index. It looks up the ListItem, remembers an ItemAction built from that
 * item and the shared callbacks, and invokes the item content with the index, the item, an inline
 * flag and that action. An optional separator follows. The fourth argument carries change flags in
 * 3-bit fields per parameter, and the method always returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.List;

public final class ItemListContent implements FourArgFunction {
    public final ItemCallback actionContent;
    public final ComposableBlock itemContent;
    public final String label;
    public final ItemCallback leadingContent;
    public final ListMode mode;
    public final ItemCallback supportingContent;
    public final ItemCallback trailingContent;
    public final List items;
    public final List dividers;
    public final ComposableBlock separator;

    public ItemListContent(List list, ListMode listMode, ItemCallback leading, ItemCallback trailing, ItemCallback supporting, ItemCallback action, String str, ComposableBlock content, ComposableBlock separatorBlock, List list2) {
        this.items = list;
        this.mode = listMode;
        this.leadingContent = leading;
        this.trailingContent = trailing;
        this.supportingContent = supporting;
        this.actionContent = action;
        this.label = str;
        this.itemContent = content;
        this.separator = separatorBlock;
        this.dividers = list2;
    }

    @Override // unnamed.FourArgFunction
    public final Object render(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope itemScope = (ItemScope) obj;
        int index = ((Number) obj2).intValue();
        ComposerBase composerBase = (ComposerBase) obj3;
        int changedFlags = ((Number) obj4).intValue();
        int dirty;
        // Bits 1-2 flag itemScope and bits 4-5 flag the index. With changedFlags = 0 and nothing
        // changed, dirty = 2 | 16 = 18.
        if ((changedFlags & 6) == 0) {
            dirty = (composerBase.changed(itemScope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composerBase.changedInt(index) ? 32 : 16;
        }
        // Skipping is possible only when dirty & 147 equals 146: scope and index unchanged, bit
        // 128 set and bit 0 clear.
        if (composerBase.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            ListItem listItem = (ListItem) this.items.get(index);
            composerBase.startReplaceGroup(-1732126546);
            boolean keyChanged = composerBase.changed(listItem.key);
            ListMode listMode = this.mode;
            // The non-short-circuit | makes every changed call run each time, so all inputs are
            // checked even after one reports a change.
            boolean anyChanged = keyChanged | composerBase.changedInt(listMode.ordinal()) | composerBase.changed(this.leadingContent)
                    | composerBase.changed(this.trailingContent) | composerBase.changed(this.supportingContent)
                    | composerBase.changed(this.actionContent);
            String str = this.label;
            boolean labelChanged = anyChanged | composerBase.changed(str);
            Object remembered = composerBase.rememberedValue();
            if (labelChanged || remembered == ConstantHolder.value) {
                ItemAction itemAction = new ItemAction(this.leadingContent, listItem, listMode, this.actionContent, this.label, this.trailingContent, this.supportingContent);
                composerBase.updateRememberedValue(itemAction);
                remembered = itemAction;
            }
            Action action = (Action) remembered;
            // True only in Inline mode when label equals this item's key.
            boolean inline = listMode == ListMode.Inline && Objects2.areEqual(str, listItem.key);
            Integer numValueOf = index;
            Boolean boolValueOf = inline;
            // 14 keeps only the scope's bits for the separator, and 126 keeps the scope and index
            // bits for the item content. For example, dirty = 18 gives 2 and 18.
            int scopeFlags = dirty & 14;
            Integer itemFlags = dirty & 126;
            this.itemContent.invokeItem(itemScope, numValueOf, listItem, boolValueOf, action, composerBase, itemFlags);
            ComposableBlock separatorBlock = this.separator;
            // Bounded by dividers, not items. Indices 0 to size-2 get a separator, so the last
            // position gets none, and an empty dividers list gives none at all.
            if (separatorBlock != null && index < this.dividers.size() - 1) {
                composerBase.startReplaceGroup(-1730983918);
                separatorBlock.invoke(itemScope, composerBase, Integer.valueOf(scopeFlags));
                composerBase.endGroup(false);
            } else {
                composerBase.startReplaceGroup(-1730933946);
                composerBase.endGroup(false);
            }
            composerBase.endGroup(false);
        } else {
            composerBase.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
