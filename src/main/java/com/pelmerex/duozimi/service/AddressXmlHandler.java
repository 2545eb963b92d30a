/*
 * Builds a province, city and district tree from SAX events. Each start tag creates a fresh model,
 * named by the element's first attribute, and makes it the current one at its level. Each end tag
 * appends that model to the list of the current parent, so a city joins its province only after
 * all its districts are in. Correct results need districts nested inside cities and cities nested
 * inside provinces.
 */
package com.pelmerex.duozimi.service;

import com.pelmerex.duozimi.modle.entity.mine.CityModel;
import com.pelmerex.duozimi.modle.entity.mine.DistrictModel;
import com.pelmerex.duozimi.modle.entity.mine.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AddressXmlHandler extends DefaultHandler {

	private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
	ProvinceModel currentProvince = new ProvinceModel();;
	CityModel currentCity = new CityModel();;
	DistrictModel currentDistrict = new DistrictModel();;
	
	/**
	 * 获取所有省份信息列表
	 * @return 省份信息列表（每个里面有所属市列表）
	 */
	public List<ProvinceModel> getProvinces() {
		// Returns the live list, which grows as province end tags arrive, so read it only after
		// parsing has finished.
		return provinces;
	}

	@Override
	public void startDocument() throws SAXException {
		
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		
		if (qName.equals("province")) {
			currentProvince = new ProvinceModel();
			// getValue(0) takes the first attribute, whatever its name.
			currentProvince.setName(attributes.getValue(0));
			currentProvince.setCityList(new ArrayList<CityModel>());
		} else if (qName.equals("city")) {
			currentCity = new CityModel();
			currentCity.setName(attributes.getValue(0));
			currentCity.setDistrictList(new ArrayList<DistrictModel>());
		} else if (qName.equals("district")) {
			currentDistrict = new DistrictModel();
			currentDistrict.setName(attributes.getValue(0));
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (qName.equals("district")) {
			currentCity.getDistrictList().add(currentDistrict);
		} else if (qName.equals("city")) {
			currentProvince.getCityList().add(currentCity);
		} else if (qName.equals("province")) {
			provinces.add(currentProvince);
		}
	}


}
