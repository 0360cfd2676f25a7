package samples.lucy.testdrive.graph;

import com.luciad.gui.S;
import com.luciad.gui.swing.O;
import com.luciad.gui.swing.af;
import com.luciad.util.G;
import com.luciad.util.am;
import com.luciad.util.an;
import com.luciad.util.c;
import com.luciad.util.p;
import com.luciad.util.q;
import com.luciad.view.A;
import com.luciad.view.a.a;
import com.luciad.view.lightspeed.c.b.l;
import com.luciad.view.lightspeed.c.b_2;
import com.luciad.view.lightspeed.c.e;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;

import samples.common.UIColors;

/**
 * A widget for setting a value to a {@link Graph}.
 */
public final class GraphSlider extends JPanel implements q {

  private static final af PLAY_ICON = new af(S.uY("play"));
  private static final af PAUSE_ICON = new af(S.uY("pause"));

  final Graph fGraph;
  final an fChangeSupport;
  private final b_2 fGraphZoomController;
  private e fDisabledGraphController;
  double fValueStepPerSecond;
  final JComboBox<Integer> fPlaybackMultipliers;
  boolean fIsPlaying;
  private final a fPlayAnimation;
  private final JButton fPlayPauseButton;
  private JPanel nwContainer;

  /**
   * Constructs a new graph slider.
   *
   * @param aGraph Lucy graph to wrap.
   */
  public GraphSlider(Graph aGraph) {

    fGraph = aGraph;
    fChangeSupport = new an();
    // Default step per time unit, later scaled by dt and the selected multiplier.
    fValueStepPerSecond = 0.1;
    fPlayAnimation = new PlayAnimation();
    fPlayPauseButton = new JButton(PLAY_ICON);
    fPlaybackMultipliers = new JComboBox<Integer>();
    fGraphZoomController = new l();
    fGraphZoomController.setAWTFilter(createMouseWheelFilter());
    initUI();
    initBehavior();
  }

  private void initUI() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(fGraph.getComponent());

    // These values are used as playback multipliers in setTimeImpl and shown with an "x" suffix.
    Integer[] multipliers = new Integer[]{1, 2, 5, 10, 25, 50, 100, 200, 500, 1000};
    for (Integer multiplier : multipliers) {
      fPlaybackMultipliers.addItem(multiplier);
    }
    // Index 6 selects 100, the default multiplier.
    fPlaybackMultipliers.setSelectedIndex(6);
    fPlaybackMultipliers.setBorder(BorderFactory.createLineBorder(UIColors.bgSubtle()));
    fPlaybackMultipliers.setRenderer(new MultiplierRenderer());

    nwContainer = new JPanel();
    nwContainer.setOpaque(false);
    nwContainer.add(fPlayPauseButton);
    nwContainer.add(fPlaybackMultipliers);
    fGraph.getOverlayComponent().add(nwContainer, O.mus);
  }

  public Container getNorthWestContainer() {
    return nwContainer;
  }

  private void initBehavior() {
    fGraph.addChangeListener(new GraphChangedListener(this));
    fPlayPauseButton.addActionListener(new PlayPauseAction());
  }

  /**
   * Returns the wrapped Lucy graph.
   *
   * @return A {@link Graph} instance.
   */
  public Graph getGraph() {
    return fGraph;
  }

  /**
   * Retrieves the value of the wrapped graph.
   *
   * @return The current value of the slider range.
   */
  public double getValue() {
    return fGraph.getValue();
  }

  /**
   * Sets this slider's value by centering the wrapped graph on it.
   *
   * @param aValue The value to center the graph on.
   */
  public void setValue(final double aValue) {
    fGraph.centerOnValue(aValue);
  }

  /**
   * Retrieves the step size used when {@link #play() animating} the wrapped graph.
   *
   * @return The step size.
   */
  public double getValueStep() {
    return fValueStepPerSecond;
  }

  /**
   * Sets the step size used when {@link #play() animating} the wrapped graph.
   *
   * @param aValueStep A positive step size.
   * @throws IllegalArgumentException Thrown if aValueStep is a negative number or 0.
   */
  public void setValueStep(double aValueStep) {
    if (aValueStep <= 0.0) {
      throw new IllegalArgumentException("Value step must be a positive number");
    }

    fValueStepPerSecond = aValueStep;
  }

  public boolean isPlaying() {
    return fIsPlaying;
  }

  @Override
  public void addChangeListener(p aChangeListener) {
    fChangeSupport.addChangeListener(aChangeListener);
  }

  @Override
  public void removeChangeListener(p aChangeListener) {
    fChangeSupport.removeChangeListener(aChangeListener);
  }

  /**
   * Makes the wrapped graph animate automatically.
   */
  public void play() {
    if (!fIsPlaying) {
      fIsPlaying = true;
      fPlayPauseButton.setIcon(PAUSE_ICON);
      com.luciad.view.a.e.ghg().a(fPlayPauseButton, fPlayAnimation);
      // The current controller is saved so pause can restore it. While playing, only the
      // mouse-wheel-filtered zoom controller is active.
      fDisabledGraphController = fGraph.getView().getController();
      fGraph.getView().a(fGraphZoomController);
      fChangeSupport.b(new am(this));
    }
  }

  /**
   * Pauses the wrapped graph. The value of the graph will not be updated until {@link #play()} gets called again.
   */
  public void pause() {
    if (fIsPlaying) {
      fIsPlaying = false;
      fPlayPauseButton.setIcon(PLAY_ICON);
      com.luciad.view.a.e.ghg().sS(fPlayPauseButton);
      fGraph.getView().a(fDisabledGraphController);
      // Cleared so the restored controller is not kept referenced.
      fDisabledGraphController = null;
      fChangeSupport.b(new am(this));
    }
  }

  private static G<AWTEvent> createMouseWheelFilter() {
    return com.luciad.view.G.ggl().ggt().gfY();
  }

  // Helper classes

  static final class GraphChangedListener extends c<GraphSlider> {

    private boolean fIsGraphChanging;

    public GraphChangedListener(GraphSlider aGraphSlider) {
      super(aGraphSlider);
    }

    @Override
    protected void stateChangedImpl(GraphSlider aGraphSlider, am aChangeEvent) {
      // Re-entrancy guard. setValue below fires a graph change event that comes back to this
      // listener. Without the guard it would recurse. finally resets the flag even if a step
      // throws.
      if (!fIsGraphChanging) {
        try {
          fIsGraphChanging = true;
          // The slider value follows whatever x is in the view center, so panning the graph
          // changes the value.
          double mappedValue = aGraphSlider.fGraph.getValueInCenter();
          aGraphSlider.fGraph.setValue(mappedValue);
          aGraphSlider.fChangeSupport.b(aChangeEvent);
        } finally {
          fIsGraphChanging = false;
        }
      }
    }
  }

  /**
   * Renders multipliers in list.
   */
  static final class MultiplierRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList<?> aList, Object aValue, int aIndex, boolean aIsSelected, boolean aCellHasFocus) {
      return super.getListCellRendererComponent(aList, aValue + "x", aIndex, aIsSelected, aCellHasFocus);
    }
  }

  private class PlayAnimation extends a {

    private static final int DURATION = 100;

    private double fPreviousTimeStep;

    PlayAnimation() {
      super(DURATION, (A) fGraph.getView());
    }

    @Override
    public boolean isLoop() {
      return true;
    }

    @Override
    public void stop() {
      super.stop();
      fPreviousTimeStep = 0;
    }

    @Override
    public void restart() {
      super.restart();
      fPreviousTimeStep = 0;
    }

    @Override
    protected void setTimeImpl(double aTimeStep) {
      // dt is measured from the previous step. fPreviousTimeStep is reset to 0 on stop and
      // restart, so the first step after a restart measures from time 0.
      double dt = aTimeStep - fPreviousTimeStep;
      int multiplierValue = fPlaybackMultipliers.getItemAt(fPlaybackMultipliers.getSelectedIndex());
      // Example: step 0.1, dt 0.05 and multiplier 100 advance the value by 0.5. The result is
      // capped at 1.0.
      double newValue = Math.min(1.0d, fGraph.getValue() + fValueStepPerSecond * dt * multiplierValue);
      // Goes through centerOnValue, which also clamps to the reference bounds.
      GraphSlider.this.setValue(newValue);
      fPreviousTimeStep = aTimeStep;

      // Math.min returns exactly 1.0 once the cap is hit, so this equality reliably stops playback
      // at the end.
      if (newValue == 1.0d) {
        GraphSlider.this.pause();
      }
    }
  }

  private class PlayPauseAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent aE) {
      if (fIsPlaying) {
        pause();
      } else {
        play();
      }
    }
  }
}
