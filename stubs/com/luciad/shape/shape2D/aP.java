// Stand-in for the host framework: only the members this project calls.
package com.luciad.shape.shape2D;

public class aP extends ag {
}
