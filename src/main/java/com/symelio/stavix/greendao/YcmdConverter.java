/*
 * Stores a protobuf YCMD message in a byte-array column: writing takes its wire encoding, and
 * reading merges the bytes into a new builder. Null stays null in both directions.
 */
package com.symelio.stavix.greendao;

import com.google.protobuf.InvalidProtocolBufferException;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto.YCMD;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * YCMD 转换器
 */

public class YcmdConverter implements PropertyConverter<YCMD, byte[]> {

    @Override
    public YCMD convertToEntityProperty(byte[] databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            try {
                YCMD ycmd = YCMD.newBuilder().mergeFrom(databaseValue).build();
                return ycmd;
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public byte[] convertToDatabaseValue(YCMD entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return entityProperty.toByteArray();
        }
    }
}
