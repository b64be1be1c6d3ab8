/*
 * An SWT composite showing one push button that steps through three states on each click, changing
 * its image and notifying registered listeners. The constructor loads three images from the
 * classpath into a shared array, ties their release to the widget's disposal, then initialize
 * builds the button. Clicks change state through setEstado, so outside listeners see each step.
 */
package eltaRex;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class EltaRex extends Composite
{

    private Button  button  = null;
    private Estado  estado;
    /**
     * PropertyChangeSupport only fires when the old and new values differ, so setting the current
     * state again sends no event.
     */
    protected PropertyChangeSupport boundSupport = new PropertyChangeSupport(this);
    
    /**
     * Indexed up = 0, down = 1, pause = 2; initialize and the click handler depend on this
     * mapping.
     */
    private Image[] images;

    public EltaRex(Composite parent, int style)
    {
        super(parent, style);
        // Assigned directly rather than through setEstado, so no event is fired for the starting
        // state.
        estado = Estado.pause;

        images = new Image[3];

        // try-with-resources closes all three streams once the images are built, whether or not
        // loading succeeds.
        try (InputStream imageDown = this.getClass().getClassLoader().getResourceAsStream("eltaRex/ArrowDown.png");
            InputStream imageUp = this.getClass().getClassLoader().getResourceAsStream("eltaRex/ArrowUp.png");
            InputStream imagePause = this.getClass().getClassLoader().getResourceAsStream("eltaRex/Pause.png"))
        {
            images[1] = new Image(getDisplay(), imageDown);
            images[0] = new Image(getDisplay(), imageUp);
            images[2] = new Image(getDisplay(), imagePause);
        }
        catch (IOException e)
        {
            // SWT.error throws an SWTException, so a failed read aborts construction.
            SWT.error(SWT.ERROR_IO, e);
        }
        // The images belong to this widget and are released with it.
        addDisposeListener(e ->
        {
            for (Image image : images)
            {
                image.dispose();
            }
        });

        initialize();
    }
    
    private void initialize()
    {
        button = new Button(this, SWT.PUSH | SWT.DOWN);
        // The button starts with the pause image to match the initial state.
        button.setImage(images[2]);

        // each click cycles pause -> up -> down -> pause
        button.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                if (estado == Estado.pause)
                {
                    setEstado(Estado.up);
                    button.setImage(images[0]);
                }
                else if (estado == Estado.up)
                {
                    setEstado(Estado.down);
                    button.setImage(images[1]);
                }
                else if (estado == Estado.down)
                {
                    setEstado(Estado.pause);
                    button.setImage(images[2]);
                }

            }
        });
        // FillLayout stretches the single button over the whole 80 by 40 area; it is set first so
        // that the resize lays the button out.
        this.setLayout(new FillLayout());
        this.setSize(new Point(80, 40));
    }

    /**
     * @return Returns the estado.
     */
    public Estado getEstado()
    {
        return estado;
    }

    /**
     * @param est
     *          The estado to set.
     */
    public void setEstado(Estado est)
    {
        Estado old = estado;
        this.estado = est;
        // Listeners receive the property name "estado" with the old and new values, both from a
        // click and from outside callers.
        boundSupport.firePropertyChange("estado", old, est);
    }

	 /**
	 * @param listener The PropertyChangeListener to be added
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) 
	{
		this.boundSupport.addPropertyChangeListener(listener);		
	}
	
	 /**
	 * @param listener The PropertyChangeListener to be removed
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		boundSupport.removePropertyChangeListener(listener);
	}
    
}
