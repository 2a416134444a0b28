/*
 * Utils has a private constructor, so no outside code can instantiate it.
 */
package language

class Utils private constructor()
