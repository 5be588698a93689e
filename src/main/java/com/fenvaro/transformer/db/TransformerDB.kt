/*
 * Abstract subclass of I_2 whose only added member is an abstract getter for TransformerRecordDao.
 */
package com.fenvaro.transformer.db

import N2.I_2
import dao.TransformerRecordDao

abstract class TransformerDB : I_2() {
    abstract fun getTransformerDao(): TransformerRecordDao
}
