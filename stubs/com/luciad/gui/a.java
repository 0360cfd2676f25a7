// Stand-in for the host framework: only the members this project calls.
package com.luciad.gui;

public abstract class a extends javax.swing.AbstractAction implements e {
}
