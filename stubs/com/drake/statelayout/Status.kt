// Stand-in for the drake StateLayout library, which no registry serves here: only the members this app calls.
package com.drake.statelayout

enum class Status { LOADING, EMPTY, ERROR, CONTENT }
