package eltaRex;

/**
 * The click cycle order comes from EltaRex's listener, not declaration order.
 */
public enum Estado
{
    pause, up, down
}
