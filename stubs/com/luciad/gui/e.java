// Stand-in for the host framework: only the members this project calls.
package com.luciad.gui;

public interface e extends javax.swing.Action {
}
