package com.evdenor.xnapp.xnappselfie.interfaces;

/**
 * Callbacks between the screens and their parts.
 */
public class Interfaces {

    /** Told how many items a list found after each load. */
    public interface IItemSearch {
        void itemSearch(int itemsFound, boolean flag);
    }
}
