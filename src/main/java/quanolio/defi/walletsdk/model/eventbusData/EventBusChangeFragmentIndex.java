/*
 * Event that asks for a fragment change, either by index or by tab name. Each constructor fills at
 * most one of the two, so changeIndex stays -1 after the tab-name or type-only constructor, and
 * tabName stays null unless the String constructor ran.
 */
package quanolio.defi.walletsdk.model.eventbusData;

public class EventBusChangeFragmentIndex extends EventBusBase
{
    private int changeIndex = -1;

    public int getChangeIndex() {
        return changeIndex;
    }

    public String tabName;

    public EventBusChangeFragmentIndex(int type)
    {
        super(type);

    }

    public EventBusChangeFragmentIndex(int type, int index)
    {
        super(type);
        this.changeIndex = index;
    }

    public EventBusChangeFragmentIndex(int type, String tabName)
    {
        super(type);
        this.tabName = tabName;

    }
}
