/*
 * Loads country and time-zone lists from the country.xml and timezone.xml assets into static lists
 * and keeps a current default entry for each kind. initMembers must run first: it stores the
 * Resources used to open the assets and fills both lists. It then picks the default zone from the
 * device time zone and the default country from the saved user's phone code, company checks, app
 * language or system locale. queryEntity and queryEntityWithOutDefault search the list chosen by
 * MembersEntityType; only queryEntity falls back to the stored default. getEntity and
 * saveMembersEntity replace that default, and getTimeZone rewrites an entity's offset string for a
 * given instant.
 */
package com.symelio.stavix.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.greendao.bean.PhoneCodeBean;
import com.symelio.stavix.utils.dbutil.PhoneCodeManager;
import com.symelio.stavix.widget.sidebar.MembersEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * manage members
 */
public class MembersEntityUtils {
    /**
     * Defaults that queryEntity returns on a miss; both are null until initMembers runs, and
     * saveMembersEntity can replace them.
     */
    private static MembersEntity defaultZone;
    private static MembersEntity defaultCountry;
    /**
     * Lists searched by the query methods; getMembersEntities hands out these same list objects.
     */
    private static List<MembersEntity> areaZones = new ArrayList();
    private static List<MembersEntity> countrys = new ArrayList();
    /**
     * Set by initMembers and read by countryEntitys and timeZoneEntitys to open the asset files,
     * so it must be set before either loader runs.
     */
    private static Resources resources;

    /**
     * Selects which list and default a lookup uses: ZONE matches on id, COUNTRY on area code or
     * nice name.
     */
    public static enum MembersEntityType {
        ZONE, COUNTRY
    }

    /**
     * Builds a new fallback zone entry with the Asia/Shanghai id and a fixed +08:00 offset, used
     * when the device zone is not found or timezone.xml cannot be read.
     */
    public static MembersEntity getDefBeijin(){
        MembersEntity entity = new MembersEntity();
        entity.setEnName("Beijing(China)");
        entity.setCnName("北京(中国)");
        entity.setItName("Pechino(Cina)");
        entity.setPtName("Pequim(China)");
        entity.setRsName("Пекин(Китай)");
        entity.setId("Asia/Shanghai");
        entity.setZoneOffset("+08:00");
        return entity;
    }
    /**
     * 初始化数据
     */
    public static void initMembers(Resources resources) {
        MembersEntityUtils.resources = resources;
        TimeZone zone = TimeZone.getDefault();
        countrys = countryEntitys();
        areaZones = timeZoneEntitys();
        // The lists are filled first so this lookup can match. On the first call defaultZone is
        // still null, so a miss returns null and the built-in entry is used; on a repeat call a
        // miss returns the previous default instead.
        defaultZone = queryEntity(zone.getID(), MembersEntityType.ZONE);
        if (defaultZone == null) defaultZone = getDefBeijin();

        String country ="";
        // The country code starts from the phone code record of the saved user name. The
        // CompanyUtil checks then overwrite it, and only if it is still empty is it taken from the
        // app language or, failing a match, from the system locale.
        String username = SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "");
        PhoneCodeBean phoneCodeBean = PhoneCodeManager.getInstance().queryCodeByPhone(username);
        if(phoneCodeBean != null){
            country = phoneCodeBean.getNice_name();
        }
        if(CompanyUtil.isTANAKA()){
            country = "ID";
        }else if(CompanyUtil.isDMCorNGM()){
            country = "IT";
        }
        // Each app language code string from resources maps to a fixed two-letter country, e.g. a
        // language equal to R.string.code_de_DE gives "DE".
        if(TextUtils.isEmpty(country)){
            String language = LanguageUtils.getAppLanguage(SmartHomeApplication.getApplication());
            if(resources.getString(R.string.code_zh_CN).equals(language)){
                country = "CN";
            }else if(resources.getString(R.string.code_en_US).equals(language)){
                country = "US";
            }else if(resources.getString(R.string.code_pt_PT).equals(language)){
                country = "PT";
            }else if(resources.getString(R.string.code_ru_RU).equals(language)){
                country = "RU";
            }else if(resources.getString(R.string.code_nl_NL).equals(language)){
                country = "NL";
            }else if(resources.getString(R.string.code_de_DE).equals(language)){
                country = "DE";
            }else if (resources.getString(R.string.code_fr_FR).equals(language)) {
                country = "FR";
            }else {
                country = LanguageUtils.getSystemLocale().getCountry();
            }
        }
        KLog.d( "zone:" + zone + ",  country:" + country);
        // A String code makes queryEntity match on nice name. queryEntity returns null here only
        // when no earlier default exists, and in that case a China entry with area code 86 is
        // built.
        defaultCountry = queryEntity(country, MembersEntityType.COUNTRY);
        if (defaultCountry == null){
            defaultCountry = new MembersEntity();
            defaultCountry.setAreaCode(86);
            defaultCountry.setId("0");
            defaultCountry.setNiceName("CN");
            defaultCountry.setEnName("China");
            defaultCountry.setCnName("中国");
        }
    }


    /**
     * Parses country.xml. On any exception, such as a missing asset or a parse error, the stack
     * trace is printed and the list holds only a China entry with area code 86.
     */
    private static List<MembersEntity> countryEntitys()  {
        List<MembersEntity> entities = new ArrayList<>();
        try {
            entities = XmlUtils.getCountries(resources.getAssets().open("country.xml"));
        } catch (Exception e) {
            e.printStackTrace();
            MembersEntity entity = new MembersEntity();
            entity.setAreaCode(86);
            entity.setId("0");
            entity.setNiceName("CN");
            entity.setEnName("China");
            entity.setCnName("中国");
            entities.add(entity);
        }

        return entities;
    }

    /**
     * Same pattern for timezone.xml: on any exception the list holds only the getDefBeijin entry,
     * and the size is logged either way.
     */
    private static List<MembersEntity> timeZoneEntitys() {
        List<MembersEntity> entities = new ArrayList<>();
        try {
            entities = XmlUtils.getTimezones(resources.getAssets().open("timezone.xml"));
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("timezone e " + e.toString());
            entities.add(getDefBeijin());
        }
        KLog.i("timezone entities " + entities.size());
        return entities;
    }

    /**
     * 区号对应的国家
     * @param host 区号
     * @return 对应的国家
     */
    public static MembersEntity getEntityByAreaCode(String host) {
        return queryEntity(Integer.parseInt(host), MembersEntityType.COUNTRY);
    }

    /**
     * 查询对象
     *
     * @param code
     * @param type
     * @return 未找到时返回默认对象
     */
    public static MembersEntity queryEntity(Object code, MembersEntityType type) {
        MembersEntity yun = null;

        List<MembersEntity> entities = null;
        if (type == MembersEntityType.ZONE) {
            entities = areaZones;
        } else if (type == MembersEntityType.COUNTRY) {
            entities = countrys;
        }
        if (entities != null) {
            for (MembersEntity member : entities) {
                String queryCode;
                if (type == MembersEntityType.ZONE) {
                    queryCode = member.getId();
                } else {
                    if (code instanceof Integer)
                        queryCode = String.valueOf(member.getAreaCode());
                    else
                        queryCode = member.getNiceName();
                }
                if (queryCode.equals(code.toString())) {
                    yun = member;

                    break;
                }
            }
        }
        if (yun == null) {
            if (MembersEntityType.ZONE == type) {
                yun = defaultZone;
            } else if (MembersEntityType.COUNTRY == type) {
                yun = defaultCountry;
            }
        }
        return yun;
    }

    /**
     * 查询对象
     *
     * @param code
     * @param type
     * @return null if nothing matches
     */
    public static MembersEntity queryEntityWithOutDefault(Object code, MembersEntityType type) {
        MembersEntity yun = null;

        List<MembersEntity> entities = null;
        if (type == MembersEntityType.ZONE) {
            entities = areaZones;
        } else if (type == MembersEntityType.COUNTRY) {
            entities = countrys;
        }
        if (entities != null) {
            for (MembersEntity member : entities) {
                String queryCode;
                if (type == MembersEntityType.ZONE) {
                    queryCode = member.getId();
                } else {
                    if (code instanceof Integer)
                        queryCode = String.valueOf(member.getAreaCode());
                    else
                        queryCode = member.getNiceName();
                }
                if (queryCode.equals(code.toString())) {
                    yun = member;

                    break;
                }
            }
        }

        return yun;
    }


    /**
     * Replaces the default that later misses fall back to and that getDefaultMembersEntity
     * returns.
     */
    public static void saveMembersEntity(MembersEntity entity, MembersEntityType type) {
        if (type == MembersEntityType.ZONE) {
            defaultZone = entity;
        } else if (type == MembersEntityType.COUNTRY) {
            defaultCountry = entity;
        }
    }

    /**
     * Looks up an entry and makes it the new default; because a miss returns the current default,
     * a miss leaves the default unchanged.
     */
    public static MembersEntity getEntity(Object code, MembersEntityType type) {
        MembersEntity entity = queryEntity(code, type);
        saveMembersEntity(entity, type);
        return entity;
    }

    public static MembersEntity getDefaultMembersEntity(MembersEntityType type) {
        MembersEntity yun = null;
        if (type == MembersEntityType.ZONE) {
            yun = defaultZone;
        } else if (type == MembersEntityType.COUNTRY) {
            yun = defaultCountry;
        }
        return yun;
    }


    /**
     * Returns the static list object itself, so a caller that changes it also changes later
     * lookups.
     */
    public static List<MembersEntity> getMembersEntities(MembersEntityType type) {
        List<MembersEntity> entities = null;
        if (type == MembersEntityType.ZONE) {
            entities = areaZones;
        } else if (type == MembersEntityType.COUNTRY) {
            entities = countrys;
        }
        return entities;
    }

    /**
     * 根据具体的时间获取时区
     *
     * @param time
     * @param membersEntity
     * @return
     */
    public static MembersEntity getTimeZone(long time, MembersEntity membersEntity, String mProdtCode) {
        if (!"device_nvr_singl_type".equals(mProdtCode) && !"device_nvr_double_type".equals(mProdtCode) && !"device_nvr_offline_type".equals(mProdtCode)) {
            // TimeZone.getTimeZone returns GMT for an id it does not know, so an unrecognised
            // entity id yields "+00:00".
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(membersEntity.getId()));
            calendar.setTime(new Date(time));
            int dstOffset = calendar.get(Calendar.DST_OFFSET); //夏时令偏移毫秒值
            int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);  //标准时区偏移毫秒值
            TimeZone timeZone = calendar.getTimeZone();
            KLog.d("mProdtCode :" + mProdtCode);
            // The total offset in ms becomes "hours.minutes": hours by truncating division,
            // minutes from the absolute remainder. E.g. Asia/Kolkata gives 19800000 ms, which
            // becomes 5 and 30, "5.30"; New York in summer gives -18000000 + 3600000 = -14400000,
            // which becomes "-4.0".
            String rawOffset = String.valueOf((zoneOffset + dstOffset) / (1000 * 60 * 60)) + "." + Math.abs((zoneOffset + dstOffset)) % (1000 * 60 * 60) / (1000 * 60);
            KLog.d(membersEntity.getId() + ":" + membersEntity.getId());
            KLog.d(membersEntity.getId() + ":" + time);
            KLog.d(membersEntity.getId() + ":" + rawOffset);
            KLog.d(membersEntity.getId() + ":" + dstOffset);
            KLog.d(membersEntity.getId() + ":" + zoneOffset);
            KLog.d(membersEntity.getId() + ":" + timeZone.useDaylightTime());
            StringBuilder builder = new StringBuilder();
            if ("-1".equals(rawOffset)) {
                builder.append(membersEntity.getZoneOffset());
            } else {
                // Splits "hours.minutes" and pads both parts to two digits behind a sign, e.g.
                // "5.30" becomes "+05:30" and "-4.0" becomes "-04:00". When the split yields fewer
                // than two parts, the entity's stored offset is kept.
                String time_zone[] = rawOffset.split("\\.");
                if (time_zone.length < 2) {
                    builder.append(membersEntity.getZoneOffset());
                } else {
                    int time_zone_h = Integer.parseInt(time_zone[0]);
                    if (time_zone_h >= 0 && time_zone_h < 10) {
                        builder.append("+0");
                        builder.append(time_zone_h);
                    } else if (time_zone_h < 0 && Math.abs(time_zone_h) < 10) {
                        builder.append("-0");
                        builder.append(Math.abs(time_zone_h));
                    } else if (time_zone_h < 0 && Math.abs(time_zone_h) >= 10) {
                        builder.append("-");
                        builder.append(Math.abs(time_zone_h));
                    } else if (time_zone_h >= 10) {
                        builder.append("+");
                        builder.append(time_zone_h);
                    }
                    builder.append(":");

                    int time_zone_m = Integer.parseInt(time_zone[1]);
                    if (time_zone_m >= 10) {
                        builder.append(time_zone_m);
                    } else {
                        builder.append("0");
                        builder.append(time_zone_m);
                    }

                }
            }
            KLog.d("zone:" + builder.toString());
            membersEntity.setZoneOffset(builder.toString());
            return membersEntity;
        } else {
            return membersEntity;
        }
    }
}
