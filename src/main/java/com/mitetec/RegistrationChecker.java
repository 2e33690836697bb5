/*
 * Moves focus between the controller's active and secondary panels. isSelected unfocuses whichever
 * of the two differs from the given panel, focuses that panel and refreshes all panels. onSelect
 * passes the panel opposite the selected one to isSelected. When disabled, isSelected returns
 * false and touches nothing.
 */
package com.mitetec;

public final class RegistrationChecker implements SelectionHandler, Lifecycle
{
    private final WorkspaceController owner;
    public boolean enabled;


    public RegistrationChecker(WorkspaceController table)
    {
        this.enabled = true;
        this.owner = table;
    }


    public boolean isSelected(FileObject2 panel)
    {
        if(!this.enabled)
            return false;

        boolean selected = false;

        try
        {
            if(panel != null)
            {
                if(this.owner.getActivePanel() != null && !this.owner.getActivePanel().equals(panel))
                    this.owner.focusPanel( this.owner.getActivePanel(), false);

                if(this.owner.getSecondaryPanel() != null && !this.owner.getSecondaryPanel().equals(panel))
                    this.owner.focusPanel( this.owner.getSecondaryPanel(), false);

                this.owner.focusPanel(panel, true);
                selected = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A failure while focusing still counts as selected; a null panel gives false, and
            // refreshPanels runs in both cases.
            selected = true;
        }
        finally
        {
            this.owner.refreshPanels();
        }


        return selected;
    }


    public void dispose()
    {
    }


    public void finalize() throws Throwable
    {
        super.finalize();
    }


    public void onStop()
    {
    }


    public void onSelect(FileObject2 panel)
    {
        if(this.owner.areAllTabsHidden())
            return;

        FileObject2 active = null;

        // If the selection differs from both panels, the secondary wins because it is checked
        // last; if it equals both, active stays null and only a refresh happens.
        if(!this.owner.getActivePanel().equals(panel))
            active = this.owner.getActivePanel();

        if(!this.owner.getSecondaryPanel().equals(panel))
            active = this.owner.getSecondaryPanel();

        this.isSelected(active);
    }


    public void setEnabledState(boolean state)
    {
        this.enabled = state;
    }
}
