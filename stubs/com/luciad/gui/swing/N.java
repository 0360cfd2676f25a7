// Stand-in for the host framework: only the members this project calls.
package com.luciad.gui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class N implements LayoutManager2 {
  private record Place(O fLocation, P fStack, int fX, int fY) {
  }

  private final Map<Component, Place> fPlaces = new HashMap<>();

  public void a(Component aComponent, O aLocation, P aStack, int aX, int aY) {
    fPlaces.put(aComponent, new Place(aLocation, aStack, aX, aY));
  }

  public void addLayoutComponent(Component aComponent, Object aConstraints) {
    if (aConstraints instanceof O) {
      a(aComponent, (O) aConstraints, null, 0, 0);
    }
  }

  public void addLayoutComponent(String aName, Component aComponent) {
  }

  public void removeLayoutComponent(Component aComponent) {
    fPlaces.remove(aComponent);
  }

  public void layoutContainer(Container aParent) {
    Insets in = aParent.getInsets();
    Rectangle area = new Rectangle(in.left, in.top, aParent.getWidth() - in.left - in.right,
                                   aParent.getHeight() - in.top - in.bottom);
    Map<O, List<Component>> groups = new EnumMap<>(O.class);
    for (Component c : aParent.getComponents()) {
      if (c.isVisible()) {
        groups.computeIfAbsent(place(c).fLocation, k -> new ArrayList<>()).add(c);
      }
    }
    groups.forEach((location, components) -> {
      Place first = place(components.get(0));
      boolean vertical = first.fStack == P.muE;
      if (location.fX < 0) {
        components.forEach(c -> c.setBounds(area.x + first.fX, area.y + first.fY, area.width - 2 * first.fX,
                                            area.height - 2 * first.fY));
        return;
      }
      Dimension total = size(components, vertical);
      int x = area.x + location.fX * (area.width - total.width) / 2 + (1 - location.fX) * first.fX;
      int y = area.y + location.fY * (area.height - total.height) / 2 + (1 - location.fY) * first.fY;
      for (Component c : components) {
        Dimension d = c.getPreferredSize();
        c.setBounds(x, y, d.width, d.height);
        x += vertical ? 0 : d.width;
        y += vertical ? d.height : 0;
      }
    });
  }

  private Place place(Component aComponent) {
    return fPlaces.getOrDefault(aComponent, new Place(O.muz, null, 0, 0));
  }

  private static Dimension size(List<Component> aComponents, boolean aVertical) {
    Dimension total = new Dimension();
    for (Component c : aComponents) {
      Dimension d = c.getPreferredSize();
      total.width = aVertical ? Math.max(total.width, d.width) : total.width + d.width;
      total.height = aVertical ? total.height + d.height : Math.max(total.height, d.height);
    }
    return total;
  }

  public Dimension preferredLayoutSize(Container aParent) {
    Dimension total = size(List.of(aParent.getComponents()), true);
    Insets in = aParent.getInsets();
    return new Dimension(total.width + in.left + in.right, total.height + in.top + in.bottom);
  }

  public Dimension minimumLayoutSize(Container aParent) {
    return new Dimension();
  }

  public Dimension maximumLayoutSize(Container aParent) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container aParent) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container aParent) {
    return 0.5f;
  }

  public void invalidateLayout(Container aParent) {
  }
}
