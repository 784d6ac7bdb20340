/*
 * Holds one relation between a first and a second entity. It carries the srelation text, a mod
 * string, a sen string, a double value, an integer idsen and an integer type for each entity.
 * Every field is reached only through its plain getter and setter, and no value is checked or
 * derived.
 */
package com.calbedor.ckm.relation;

public class PropertyInfo 
{
	    private String firstEntity;
	    private String secondEntity; 
	    private String srelation;	
	    private String mod;
	    private String sen;
	    private double dvalue;	   
	    
	    private int idsen;
	    private int entity1type;
	    private int entity2type;
	    
		
		/**
		 * Sets every string to null and every number to 0, which are the same values Java would
		 * give by default.
		 */
		public PropertyInfo()
		{
			 this.dvalue=0;
			 this.firstEntity=null;
			 this.mod=null;
			 this.secondEntity=null;
			 this.sen=null;
			 this.srelation=null;
			 this.idsen=0;
			 this.entity1type=0;
			 this.entity2type=0;
		}
		/**
		 * Copies the nine arguments in order: first, second, relation, mod, sen, value, idsen and
		 * the two entity types. Passing the entities in the wrong order swaps which side each type
		 * belongs to.
		 */
		public PropertyInfo(String _firstEntity,String _secondEntity,
				String _relation,String _mod,String _sen,double _value,int idsen,int entity1type, int entity2type)
		{
			this.firstEntity=_firstEntity;
			this.secondEntity=_secondEntity;
			this.srelation=_relation;
			this.mod=_mod;
			this.sen=_sen;
			this.dvalue=_value;	
			this.idsen=idsen;
			this.entity1type=entity1type;
			this.entity2type=entity2type;
		}
		
		public String getFirstEntity() {
			return firstEntity;
		}
		public void setFirstEntity(String firstEntity) {
			this.firstEntity = firstEntity;
		}
		
		public String getSecondEntity() {
			return secondEntity;
		}
		public void setSecondEntity(String secondEntity) {
			this.secondEntity = secondEntity;
		}
		public String getSrelation() {
			return srelation;
		}
		/**
		 * Writes srelation, though its parameter is named relation.
		 */
		public void setSrelation(String relation) {
			this.srelation = relation;
		}
		public String getMod() {
			return mod;
		}
		public void setMod(String mod) {
			this.mod = mod;
		}
		public String getSen() {
			return sen;
		}
		public void setSen(String sen) {
			this.sen = sen;
		}
		public double getDvalue() {
			return dvalue;
		}
		public void setDvalue(double value) {
			this.dvalue = value;
		}
		public void setIdsen(int idsen) {
			this.idsen = idsen;
		}
		public int getIdsen() {
			return idsen;
		}
		public void setEntity1type(int entity1type) {
			this.entity1type = entity1type;
		}
		public int getEntity1type() {
			return entity1type;
		}
		public void setEntity2type(int entity2type) {
			this.entity2type = entity2type;
		}
		public int getEntity2type() {
			return entity2type;
		}
}
