package app.luckywheel

/**
 * The lucky wheel task data LuckyWheelFetchLambda returns; nothing reads a field of it, and the
 * call that would fill it has no endpoint in the tree.
 */
class TurntableTaskEntity
