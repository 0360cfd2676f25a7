// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.k;

public class C {
}
