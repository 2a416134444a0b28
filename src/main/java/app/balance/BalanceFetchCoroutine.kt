/*
 * Fetches the balance by running a TypeTwoQueryJob inside balanceRepository.execute.
 */
package app.balance

import app.billing3.TypeTwoQueryJob

suspend fun BalanceViewModel.fetchBalance() =
    balanceRepository.execute { TypeTwoQueryJob(balanceRepository)() }
