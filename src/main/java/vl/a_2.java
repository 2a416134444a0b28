/*
 * Contract that turns one w_2 resource into another, given j_2 options.
 */
package vl;

import hl.j_2;

import jl.w_2;

public interface a_2 {
    w_2 l(w_2 resource, j_2 options);
}
