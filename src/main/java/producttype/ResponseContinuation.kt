/*
 * Three stateless objects under a sealed class, so a when over the product kind needs no else
 * branch.
 */
package producttype

/** The kinds of store product RalnoZaProduct.productType maps the server's type string to. */
sealed class ResponseContinuation

object RequestContinuation : ResponseContinuation()

object DefaultProductType : ResponseContinuation()

object CreditProductType : ResponseContinuation()
