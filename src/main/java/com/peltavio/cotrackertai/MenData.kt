/*
 * Holds one country's name and seven statistics as strings, under the same names as the extras
 * DeScreen reads.
 */
package com.peltavio.cotrackertai

/**
 * Constructor arguments are non-null, but the properties are nullable, so only later assignments
 * can make them null.
 */
class MenData (countryName: String, totalC: String, newC: String, totalD: String, newD: String, activeC: String, totalR: String, seri: String){
    var countryName: String?
    var totalC: String?
    var newC: String?
    var totalD: String?
    var newD: String?
    var activeC: String?
    var totalR: String?
    var seri: String?
    init {
        this.countryName = countryName
        this.totalC = totalC
        this.newC = newC
        this.totalD = totalD
        this.newD = newD
        this.activeC = activeC
        this.totalR = totalR
        this.seri = seri
    }
}
