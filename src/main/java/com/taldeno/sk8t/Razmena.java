/*
 * Singleton that holds the list of Model items built from TRIKOVI and converts their selected
 * flags to and from a string with one 'd' (selected) or 'n' character per entry. setTrikovi must
 * run before getModel, getString or getTrikovi, since the list stays null until createlist builds
 * it.
 */
package com.taldeno.sk8t;

import java.util.ArrayList;
import java.util.List;

public class Razmena implements Triklista{
    String sTrikovi=new String();
    List<Model>list;
    protected Razmena(){}

    private static Razmena instanca;
    
    public static Razmena instance(){
    	if(instanca==null){
    		instanca=new Razmena();
    	}
    	return instanca;
    }
    
    public String getString(int i){
        return (list.get(i).getName());
    }
    
    public void createlist(){
        list = new ArrayList<Model>();
        for (int i = 0; i < TRIKOVI.length; i++) {
            list.add(new Model(TRIKOVI[i]));
            list.get(i).setNo(i);
            // The flag string must be at least as long as TRIKOVI, or charAt throws; any character
            // other than 'd' counts as unselected.
            if(sTrikovi.charAt(i)=='d'){
                list.get(i).setSelected(true);
            }else{
                list.get(i).setSelected(false);
            }
        }
    }

    public List<Model> getModel(){
        return list;
    }
    
    public void setList(List<Model> l){
    	list=l;
    }

    public void setTrikovi(String s){
        if(s==null){
            StringBuffer buf=new StringBuffer();
            for(int i=0;i<TRIKOVI.length;i++){
                // Without a saved string, all entries but the last 13 are selected; with 20
                // entries that gives 7 'd' then 13 'n'.
                if(i<TRIKOVI.length-13){
                    buf.append("d");
                }else{
                    buf.append("n");
                }
            }
            sTrikovi=buf.toString();
        }else{
            sTrikovi=s;
        }
        createlist();
    }

    public String getTrikovi(){
        StringBuffer buf=new StringBuffer();
            for(int i=0;i<TRIKOVI.length;i++){
                if(list.get(i).isSelected()){
                    buf.append("d");
                }else{
                    buf.append("n");
                }
            }
        return (buf.toString());
        }
        
}
