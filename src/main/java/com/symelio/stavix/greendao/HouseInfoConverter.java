/*
 * Stores a protobuf HouseInfo message in a byte-array column: writing takes the message's wire
 * encoding, and reading merges those bytes into a fresh builder. Null stays null either way.
 */
package com.symelio.stavix.greendao;

import com.google.protobuf.InvalidProtocolBufferException;

import garrovex.houseList.HouseInfo;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Protocol Buffers 转换器 HouseInfo
 */

public class HouseInfoConverter implements PropertyConverter<HouseInfo, byte[]> {

    @Override
    public HouseInfo convertToEntityProperty(byte[] databaseValue) {
        if (null != databaseValue) {
            try {
                HouseInfo info = HouseInfo.newBuilder().mergeFrom(databaseValue).build();
                return info;
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public byte[] convertToDatabaseValue(HouseInfo entityProperty) {
        if (null == entityProperty) {
            return null;
        } else {
            return entityProperty.toByteArray();
        }
    }
}
