/*
 * Both objects reuse ShareTypeLiveRoom's "live" label, so code that tells them apart must compare
 * the objects, not their labels.
 */
package app.share

/**
 * The two live share types ShareUtils asks the server's live-branch-link for: a live of type 21
 * (a group session) and any other live (its feed). Their links open on the "live" link page.
 */
object LiveShareType : ShareType("live")
object ShareTypeFeedDetail : ShareType("live")
