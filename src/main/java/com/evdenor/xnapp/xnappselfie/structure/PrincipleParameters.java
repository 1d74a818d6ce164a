package com.evdenor.xnapp.xnappselfie.structure;

/**
 * Parameters of the principle (the supplier) that shape the screens.
 */
public class PrincipleParameters {

    private int iEnableFooterMenu;

    public int getiEnableFooterMenu() {
        return iEnableFooterMenu;
    }

    public void setiEnableFooterMenu(int iEnableFooterMenu) {
        this.iEnableFooterMenu = iEnableFooterMenu;
    }
}
