/*
 * invoke is a suspend function, so an implementer can call other suspending code after the
 * purchase.
 */
package payment

/**
 * What a purchase dialog (BuyAlleriaBottomDialog.purchaseRequest) runs after a purchase, with the
 * value the purchase gave.
 */
interface PurchaseRequest {
    suspend fun invoke(value: Int)
}
