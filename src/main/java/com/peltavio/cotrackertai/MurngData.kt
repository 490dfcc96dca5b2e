/*
 * Holds eight mutable string fields for one country, with no parsing or checks.
 */
package com.peltavio.cotrackertai

class MurngData(
    var countryName: String,
    var totalC: String,
    var newC: String,
    var totalD: String,
    var newD: String,
    var activeC: String,
    var totalR: String,
    var seri: String
)
