package eltaRex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Example program: puts an EltaRex in a window and prints each change of its estado.
 */
public class Ejemplo
{
    /**
     * Runs the window until it is closed.
     *
     * @param args
     *          Not used.
     */
    public static void main(String[] args)
    {
        Display display = new Display();
        Shell shell = new Shell(display);
        EltaRex eltaRex = new EltaRex(shell, SWT.NONE);
        eltaRex.addPropertyChangeListener(e -> System.out.println(e.getOldValue() + " -> " + e.getNewValue()));
        shell.pack();
        shell.open();
        while (!shell.isDisposed())
        {
            if (!display.readAndDispatch())
            {
                display.sleep();
            }
        }
        display.dispose();
    }
}
