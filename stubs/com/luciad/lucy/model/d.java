// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.model;

public class d {
}
