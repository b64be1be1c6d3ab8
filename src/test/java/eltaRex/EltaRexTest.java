/*
 * Tests EltaRex through its single child button and the property change events it fires. The
 * private images array is read by reflection so each estado can be matched to the image the button
 * shows. setUp adds a listener that collects every event into eventos, so event counts also
 * include changes made by setEstado inside a test. Clicks are simulated without opening the
 * window.
 */
package eltaRex;

import static org.junit.Assert.*;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EltaRexTest
{
    /**
     * JUnit 4 builds a new test instance for each test, so each test gets its own shell, which
     * tearDown disposes.
     */
    private Shell shell = new Shell(Display.getDefault());
    private EltaRex eltaRex;
    private Button button;
    private Image[] images;
    private List<PropertyChangeEvent> eventos = new ArrayList<>();

    @Before
    public void setUp() throws Exception
    {
        eltaRex = new EltaRex(shell, SWT.NONE);
        button = (Button) eltaRex.getChildren()[0];
        // images is private, so it is read by reflection; the click test shows that indexes 0, 1
        // and 2 belong to up, down and pause.
        Field field = EltaRex.class.getDeclaredField("images");
        field.setAccessible(true);
        images = (Image[]) field.get(eltaRex);
        eltaRex.addPropertyChangeListener(eventos::add);
    }

    @After
    public void tearDown()
    {
        shell.dispose();
    }

    private void click()
    {
        // Sends Selection straight to the button's listeners, so no visible window or real mouse
        // input is needed.
        button.notifyListeners(SWT.Selection, new Event());
    }

    /** One button fills the control and shows pause; its images go with it. */
    @Test
    public void muestraPausa()
    {
        shell.open();
        // Drains pending events so the control is laid out before the button's bounds are checked.
        while (Display.getDefault().readAndDispatch())
        {
        }
        assertEquals(1, eltaRex.getChildren().length);
        assertEquals(new Rectangle(0, 0, 80, 40), button.getBounds());
        assertSame(images[2], button.getImage());
        assertEquals(Estado.pause, eltaRex.getEstado());
        shell.dispose();
        for (Image image : images)
        {
            assertTrue(image.isDisposed());
        }
    }

    /** Clicks cycle pause, up, down, pause with their images and events. */
    @Test
    public void clickRecorreElCiclo()
    {
        // Starting from pause, click i must reach ciclo[i] and show images[i].
        Estado[] ciclo = {Estado.up, Estado.down, Estado.pause};
        for (int i = 0; i < 3; i++)
        {
            click();
            assertEquals(ciclo[i], eltaRex.getEstado());
            assertSame(images[i], button.getImage());
            assertEquals(ciclo[i], eventos.get(i).getNewValue());
        }
        assertEquals(3, eventos.size());
    }

    /** With estado null a click does nothing. */
    @Test
    public void clickSinEstado()
    {
        eltaRex.setEstado(null);
        click();
        assertNull(eltaRex.getEstado());
        assertSame(images[2], button.getImage());
        // The single event comes from setEstado(null), pause to null; the click adds none.
        assertEquals(1, eventos.size());
    }

    /** A new estado is read back and fires once; the same again fires nothing. */
    @Test
    public void setEstadoAvisa()
    {
        eltaRex.setEstado(Estado.down);
        eltaRex.setEstado(Estado.down);
        assertEquals(Estado.down, eltaRex.getEstado());
        assertEquals(1, eventos.size());
        PropertyChangeEvent evento = eventos.get(0);
        assertEquals("estado", evento.getPropertyName());
        assertEquals(Estado.pause, evento.getOldValue());
        assertEquals(Estado.down, evento.getNewValue());
        assertSame(eltaRex, evento.getSource());
    }

    /** A removed listener hears nothing more. */
    @Test
    public void listenerQuitado()
    {
        List<PropertyChangeEvent> otros = new ArrayList<>();
        PropertyChangeListener listener = otros::add;
        eltaRex.addPropertyChangeListener(listener);
        eltaRex.removePropertyChangeListener(listener);
        click();
        assertTrue(otros.isEmpty());
        // The setUp listener still got the click's event.
        assertEquals(1, eventos.size());
    }
}
