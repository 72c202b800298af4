/*
 * Checks CityDBDao on Robolectric's application context. addCity returns true for a new cid and
 * false for a repeat, queryData returns rows in insertion order, and delCity removes a row by its
 * stored id. queryCityByFlag("1") finds the row with remark 1, or otherwise returns a bean whose
 * fields are null.
 */
package com.braretro.wxweather.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.braretro.wxweather.bean.CityBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityDBDaoTest {
    /**
     * Robolectric gives each test a fresh application, so each test starts from an empty store.
     */
    final CityDBDao dao = new CityDBDao(RuntimeEnvironment.getApplication());

    /**
     * Builds an unsaved bean with id left at 0; the activity tests import it too.
     */
    public static CityBean city(String cid, String name, int remark) {
        CityBean bean = new CityBean();
        bean.setCid(cid);
        bean.setName(name);
        bean.setRemark(remark);
        return bean;
    }

    @Test
    public void refusesADuplicateCidKeepsOrderAndDeletesById() {
        assertTrue(dao.addCity(city("CN101020100", "上海", 0)));
        assertTrue(dao.addCity(city("CN101010100", "北京", 0)));
        assertTrue(dao.addCity(city("CN101280101", "广州", 0)));
        assertFalse(dao.addCity(city("CN101010100", "北京", 0)));

        List<CityBean> cities = dao.queryData();
        assertEquals(3, cities.size());
        assertEquals("北京", cities.get(1).getName());
        // Deleting the middle row leaves the other two in their original order.
        dao.delCity(cities.get(1).getId());
        cities = dao.queryData();
        assertEquals(2, cities.size());
        assertEquals("CN101020100", cities.get(0).getCid());
        assertEquals("CN101280101", cities.get(1).getCid());
    }

    @Test
    public void queryCityByFlagGivesTheCityMarkedOneOrAnEmptyBean() {
        dao.addCity(city("CN101020100", "上海", 0));
        // With no remark-1 row, the result is a bean rather than null, and its cid is null.
        assertNull(dao.queryCityByFlag("1").getCid());
        dao.addCity(city("CN101010100", "北京", 1));
        assertEquals("北京", dao.queryCityByFlag("1").getName());
    }
}
